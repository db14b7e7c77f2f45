/*
 * Callback that receives the position of the photo the user chose.
 */
package com.ixlerel.dev728180.app984777;

public interface PhotoSelectionListener {
    void onPhotoSelected(int position);
}
