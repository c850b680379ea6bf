/* Stand-in for RxImagePicker (not served; no RxJava): openCamera/openGallery start the device's camera (ACTION_IMAGE_CAPTURE into a new MediaStore image) or picker (ACTION_GET_CONTENT image/*) from a headless fragment of the FragmentActivity, and hand the picked Uri to the subscriber. */
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qingmei2.rximagepicker.entity.Result;

public class RxImagePicker {

    public interface Consumer {
        void accept(Result result);
    }

    public static RxImagePicker create() {
        return new RxImagePicker();
    }

    public Pick openCamera(Context context) {
        Uri output = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return new Pick((FragmentActivity) context, intent, output);
    }

    public Pick openGallery(Context context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return new Pick((FragmentActivity) context, intent, null);
    }

    public static class Pick {

        private final FragmentActivity activity;
        private final Intent intent;
        private final Uri output;

        Pick(FragmentActivity activity, Intent intent, Uri output) {
            this.activity = activity;
            this.intent = intent;
            this.output = output;
        }

        public void subscribe(Consumer consumer) {
            PickFragment fragment = new PickFragment();
            fragment.output = output;
            fragment.consumer = consumer;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, PickFragment.class.getName()).commitNow();
            fragment.startActivityForResult(intent, PickFragment.REQUEST_CODE);
        }
    }

    public static class PickFragment extends Fragment {

        static final int REQUEST_CODE = 0x1D1;

        Uri output;
        Consumer consumer;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            Uri uri = output != null ? output : (data == null ? null : data.getData());
            if (resultCode == Activity.RESULT_OK && uri != null) {
                consumer.accept(new Result(uri));
            } else if (output != null) {
                requireContext().getContentResolver().delete(output, null, null);
            }
        }
    }
}
