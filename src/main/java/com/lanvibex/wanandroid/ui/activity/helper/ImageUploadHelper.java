/*
 * Turns an image upload result into one path string, reading either the image URL form or the file
 * savepath/savename form shown below.
 */
package com.lanvibex.wanandroid.ui.activity.helper;

import com.lanvibex.wanandroid.mvp.model.bean.UploadQiNiuYunImgs;

/**
 * 酒店上传图片 bean 转换
 * UploadQiNiuYunImgs
 * {
 *     "image":{
 *         "url":"...",
 *         "width":0,
 *         "Height":0
 *     },
 *     "name":"\u7b2c\u4e00\u592a\u9633\u7aef.png"
 * }
 *
 * UploadQiNiuYunImgs
 * {
 *     "file":{
 *         "savepath":"2\/20200102\/",
 *         "savename":"15774968987280.jpg",
 *         "width":0,
 *         "Height":0
 *     },
 *     "name":"007.jpg"
 * }
 *
 */
public class ImageUploadHelper {

    /**
     * Returns "" when img or the part chosen by isQn is null; with isQn false, savepath "a/" and
     * savename "b.jpg" join as "a/b.jpg", with no separator added.
     */
    public static String getQnImageUrl(UploadQiNiuYunImgs img, boolean isQn) {
        if (img == null) {
            return "";
        }
        if (isQn) {
            if (img.getImage() == null) {
                return "";
            }
            return img.getImage().getUrl();
        } else {
            if (img.getFile() == null) {
                return "";
            }
            return img.getFile().getSavepath() + img.getFile().getSavename();
        }
    }
}
