/*
 * ImageUploader calls onStart once per batch, then onSuccess or onFail once per picture, then
 * onFinish after the last reply.
 */
package com.evsatro.image.imageUploader;

/**
 * The steps of taking or picking a picture and uploading it: onSuccess gets the picture's address
 * on the server, onFail a message, and onFinish comes last either way.
 */
public interface IImageUploader {
    void onStart();

    void onSuccess(String url);

    void onFail(String msg);

    void onFinish();
}
