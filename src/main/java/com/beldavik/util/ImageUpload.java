/*
 * Uploads an image URI as the current user's avatar in three chained asynchronous steps, started
 * from the constructor. It fetches upload metadata for the file's MIME type, posts the file with
 * that metadata's form fields to its URL, then sets the user's avatar to the stored key.
 * Subclasses get onSuccess with the updated user, or onFailure with a message whose bracketed
 * number names the failing step: [0] metadata, [1] upload rejected, [2] upload not completed, [3]
 * avatar update.
 */
package com.beldavik.util;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.beldavik.R;
import com.beldavik.Timp;
import com.beldavik.model.data.model.User;
import com.beldavik.model.manager.DataManagerImpl;
import com.beldavik.model.network.DefaultCallback;
import com.beldavik.model.network.response.ErrorResponse;
import com.beldavik.model.network.response.FileUploadMetadata;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ImageUpload {

    private String contentType;
    private Uri uri;
    private FileUploadMetadata fileUploadMetadata;
    private String key;

    public ImageUpload(Uri uri) {
        this.uri = uri;
        // The MIME type is null when the URI is null or its extension is not recognised. The
        // metadata request is sent with that value either way.
        this.contentType = getMimeType(uri);
        setup();
    }

    public void setup() {
        DataManagerImpl.getInstance().getFileUploadMetadata(contentType, new DefaultCallback.SingleCache<FileUploadMetadata>() {
            @Override
            public void onData(FileUploadMetadata object) {
                // The metadata is stored before uploadToS3, which reads every form field from it.
                fileUploadMetadata = object;
                uploadToS3();
            }

            @Override
            public void onError(ErrorResponse errorBody) {
                ImageUpload.this.onFailure(errorBody.getMessage() + " [0]");
            }
        });
    }

    private void uploadToS3() {
        final File file = new File(uri.getPath());
        DataManagerImpl.getInstance().uploadUserAvatar(fileUploadMetadata.getUrl(), fileUploadMetadata.getPolicy(), fileUploadMetadata.getKey(), fileUploadMetadata.getxAmzAlgorithm(), fileUploadMetadata.getxAmzCredential(), fileUploadMetadata.getxAmzDate(), fileUploadMetadata.getxAmzSignature(), fileUploadMetadata.getAcl(), fileUploadMetadata.getContentType(), fileUploadMetadata.getSuccessActionStatus(), file,
            new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Any non-2xx status ends the chain with failure [1].
                    if (response.isSuccessful()) {
                        // Any "${filename}" placeholder in the key is replaced by the local file
                        // name, e.g. "avatars/${filename}" with "me.jpg" gives "avatars/me.jpg". A
                        // key without it is used unchanged.
                        key = fileUploadMetadata.getKey().replace("${filename}", file.getName());
                        updateUser(key);
                    } else {
                        ImageUpload.this.onFailure(Timp.getContext().getString(R.string.info_message_unhandled_error) + " [1]");
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ImageUpload.this.onFailure(Timp.getContext().getString(R.string.info_message_unhandled_error) + " [2]");
                }
            }
        );
    }

    private void updateUser(String key) {
        // The avatar is set for whichever user the data manager reports as current when the upload
        // finishes.
        DataManagerImpl.getInstance().setUserAvatar(DataManagerImpl.getInstance().getCurrentUserId(), key, new DefaultCallback.SingleCache<User>() {
            @Override
            public void onData(User object) {
                ImageUpload.this.onSuccess(object);
            }

            @Override
            public void onError(ErrorResponse errorBody) {
                ImageUpload.this.onFailure(errorBody.getMessage() + " [3]");
            }
        });
    }

    public static String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.getPath());
            if (extension != null) {
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            }
        }
        return mimeType;
    }

    public abstract void onSuccess(User user);

    public abstract void onFailure(String message);

}
