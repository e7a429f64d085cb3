/*
 * Integer type codes for custom attachments; GuessAttachment passes Guess, which is 1, to its
 * superclass.
 */
package com.lanvibex.wanandroid.yxim.extension;

public interface CustomAttachmentType {
    int SnapChat = 2;
    int Sticker = 3;
    int RTS = 4;
    int RedPacket = 5;
    int OpenedRedPacket = 6;
    int Guess = 1;
}
