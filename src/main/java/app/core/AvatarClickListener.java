package app.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.quavivik.account.SelectAvatarActivity;

/**
 * The avatar dialog's two choices: take a photo with the camera (request 1101) or pick one from the
 * gallery (request 1102).
 */
public class AvatarClickListener implements View.OnClickListener {
    final SelectAvatarActivity activity;

    public AvatarClickListener(SelectAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.ViewIds.take_photo) {
            Uri photoUri = SelectAvatarActivity.setPhotoUri(activity, ImageUtils.createTempUri());
            if (photoUri == null) {
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(intent, 1101);
        } else if (v.getId() == ResourceIds.ViewIds.choose_from_gallery) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1102);
        }
    }
}
