// Stand-in for NIM UIKit's P2PMessageActivity: the one-to-one chat screen.
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

public class P2PMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        Toolbar toolbar = findViewById(R.id.nim_message_toolbar);
        toolbar.setTitle(getIntent().getStringExtra("account"));
        toolbar.setNavigationOnClickListener(v -> onNavigateUpClicked());
        if (savedInstanceState == null) {
            MessageFragment fragment = new MessageFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.nim_message_fragment_container, fragment).commit();
        }
    }

    public void onNavigateUpClicked() {
        onBackPressed();
    }
}
