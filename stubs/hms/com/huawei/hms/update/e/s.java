// Stand-in for the Huawei HMS update class `s` (HMS SDK unserved; hosted service): receives t's three message kinds, nothing to update here.
package com.huawei.hms.update.e;

import android.os.Bundle;

class s {

    void a(Bundle data) {
    }

    void b(Bundle data) {
    }

    void c(Bundle data) {
    }
}
