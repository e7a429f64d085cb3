// Stand-in for promptlibrary's PromptButtonListener (unserved).
package me.leefeng.promptlibrary;

public interface PromptButtonListener {
    void onClick(PromptButton button);
}
