/*
 * Runs the avatar picking flow: a dialog layout offers camera or gallery, and one
 * AvatarClickListener handles both choices. Results come back to onActivityResult in a fixed
 * chain. Request 1101 crops the image at photoUri, and 1102 crops the URI returned in the result
 * intent. Both start a 200 by 200 crop into a new temp cropUri under request 1103. Request 1103
 * uploads that file for the current user and closes the activity.
 */
package com.quavivik.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import app.core.AvatarClickListener;
import app.core.AvatarUploadCallback;
import app.core.ImageUtils;
import app.core.LongStringConverter;
import app.core.NetworkUtils;
import app.core.ResourceIds;
import app.core.StatisticsManager;
import app.core.ThirdPartyApi;
import app.core.ToastHelper;
import app.core.UserManager;

public class SelectAvatarActivity extends Activity {

    /**
     * Source image for the 1101 crop; no method here assigns it, so it must be set through
     * setPhotoUri before that result arrives.
     */
    private Uri photoUri;
    /**
     * Destination of the crop and the file later uploaded; it is replaced with a new temp URI
     * before each crop, and null means creating one failed.
     */
    private Uri cropUri;

    private TextView chooseFromGalleryView;
    private TextView takePhotoView;

    /**
     * A single listener, built with this activity, serves both text views.
     */
    View.OnClickListener clickListener = new AvatarClickListener(this);

    // Static accessors for the camera and crop URIs
    public static Uri getPhotoUri(SelectAvatarActivity activity) {
        // Static accessors let other classes read or write the private URIs of a given instance.
        return activity.photoUri;
    }

    /**
     * Returns its argument so a caller can store and use the URI in one expression.
     */
    public static Uri setPhotoUri(SelectAvatarActivity activity, Uri uri) {
        activity.photoUri = uri;
        return uri;
    }

    public static Uri setCropUri(SelectAvatarActivity activity, Uri uri) {
        activity.cropUri = uri;
        return uri;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or both findViewById lookups return null and
        // setOnClickListener throws.
        setContentView(ResourceIds.LayoutIds.widget_dialog_choose_photo);

        takePhotoView = (TextView) findViewById(ResourceIds.ViewIds.take_photo);
        chooseFromGalleryView = (TextView) findViewById(ResourceIds.ViewIds.choose_from_gallery);

        chooseFromGalleryView.setOnClickListener(clickListener);
        takePhotoView.setOnClickListener(clickListener);

    }

    public static void launch(Context context) {
        Intent i = new Intent(context, SelectAvatarActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled step, including the crop itself, closes the activity instead of leaving
        // the dialog open.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == 1101) {
            cropUri = ImageUtils.createTempUri();
            // Returns without finishing, so the dialog stays open with no crop started.
            if (cropUri == null) {
                return;
            }

            try {
                // The crop writes into cropUri, and its result re-enters this method as 1103.
                Intent intent = ImageUtils.cropImageIntent(photoUri, cropUri, 200, 200);
                startActivityForResult(intent, 1103);
            } catch (Exception e) {
                ToastHelper.show(this, getResources().getString(ResourceIds.StringIds.can_not_find_crop_image_app));
                e.printStackTrace();
            }
        }

        if (requestCode == 1102) {
            cropUri = ImageUtils.createTempUri();
            if (cropUri == null) {
                return;
            }

            try {
                // Unlike 1101, the source is the URI carried by the returned intent.
                Intent intent = ImageUtils.cropImageIntent(data.getData(), cropUri, 200, 200);
                startActivityForResult(intent, 1103);
            } catch (Exception e) {
                ToastHelper.show(this, getResources().getString(ResourceIds.StringIds.can_not_find_crop_image_app));
                e.printStackTrace();
            }
        }

        if (requestCode == 1103) {
            // Without a network the upload is skipped, the user is told, and the activity closes.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastHelper.show(this, this.getResources().getString(ResourceIds.StringIds.networkIsUnavailable));
                finish();
                return;
            }
            if (cropUri == null) {
                // A failure event is reported to statistics with result fail and return_code -1
                // before the toast.
                HashMap<String, String> param = new HashMap<String, String>();
                param.put("result", "fail");
                param.put("return_code", "-1");
                StatisticsManager.getInstance().trackEvent(this, "account_img", param);
                ToastHelper.show(this, this.getResources().getString(ResourceIds.StringIds.select_picture_null));
                finish();
                return;
            } else {
                // 上传图片
                uploadAvatar();
                // The activity closes without waiting, and the upload outcome goes to the
                // AvatarUploadCallback built with it.
                finish();
            }
        }
    }

    private void uploadAvatar() {
        ToastHelper.show(this, getString(ResourceIds.StringIds.avatar_upload_ing));
        // The user id is turned into a string by LongStringConverter, and the file is sent by its
        // local path.
        ThirdPartyApi.upload(LongStringConverter.convert(UserManager.getInstance()
                .getUserId()), cropUri.getPath(), new AvatarUploadCallback(this));
    }
}
