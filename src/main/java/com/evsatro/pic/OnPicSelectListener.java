/*
 * PicAdapter calls these methods; each position is an index into its picture list.
 */
package com.evsatro.pic;

/**
 * What a tap on the picture grid asks for: add pictures, show one full screen, or remove one.
 */
public interface OnPicSelectListener {
    void selectPics();

    void openImageBrowser(int position);

    void deletePic(int position);
}
