// Stand-in for the TakePhoto library (com.jph.takephoto): a small replacement written from the
// app's calls, not the library's code.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the gallery or camera by intent, then decodes the returned image, turns it upright by
 * its EXIF orientation (setCorrectImage), centre-crops it to the CropOptions aspect into the
 * output Uri's file, and compresses it into a JPEG under the cache folder within the
 * CompressConfig's longest side and byte size. The work runs on the calling (main) thread.
 */
public class TakePhotoImpl implements TakePhoto {

    private static final int PICK_FROM_GALLERY = 0x7A10;
    private static final int PICK_FROM_GALLERY_CROP = 0x7A11;
    private static final int PICK_FROM_CAPTURE_CROP = 0x7A12;

    private static final String KEY_OPTIONS = "takephoto.options";
    private static final String KEY_COMPRESS = "takephoto.compress";
    private static final String KEY_CROP = "takephoto.crop";
    private static final String KEY_OUT_URI = "takephoto.outPutUri";

    private final Activity activity;
    private final TakeResultListener listener;
    private TakePhotoOptions takePhotoOptions;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        takePhotoOptions = (TakePhotoOptions) savedInstanceState.getSerializable(KEY_OPTIONS);
        compressConfig = (CompressConfig) savedInstanceState.getSerializable(KEY_COMPRESS);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_OPTIONS, takePhotoOptions);
        outState.putSerializable(KEY_COMPRESS, compressConfig);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putParcelable(KEY_OUT_URI, outPutUri);
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
        takePhotoOptions = options;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        cropOptions = null;
        outPutUri = null;
        startForResult(galleryIntent(), PICK_FROM_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        startForResult(galleryIntent(), PICK_FROM_GALLERY_CROP);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        if (outPutUri == null) {
            File dir = activity.getExternalFilesDir(null);
            outPutUri = Uri.fromFile(new File(dir != null ? dir : workDir(),
                    "capture_" + System.currentTimeMillis() + ".jpg"));
        }
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(intent, PICK_FROM_CAPTURE_CROP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_GALLERY_CROP
                && requestCode != PICK_FROM_CAPTURE_CROP) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            fail("操作失败");
            return;
        }
        Uri source = requestCode == PICK_FROM_CAPTURE_CROP ? outPutUri
                : (data != null ? data.getData() : null);
        if (source == null) {
            fail("没有得到图片");
            return;
        }
        TImage image;
        try {
            image = process(source, requestCode != PICK_FROM_GALLERY);
        } catch (Exception | OutOfMemoryError e) {
            fail("图片处理失败: " + e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(image));
    }

    private Intent galleryIntent() {
        Intent intent;
        if (takePhotoOptions != null && takePhotoOptions.isWithOwnGallery()) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        intent.setType("image/*");
        return intent;
    }

    private void startForResult(Intent intent, int requestCode) {
        // A file:// output Uri is handed to the camera as it is; the VM policy that forbids this
        // from Android 7 on is relaxed just for the start.
        StrictMode.VmPolicy old = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            fail("没有可用的相机或图库应用");
        } finally {
            StrictMode.setVmPolicy(old);
        }
    }

    private void fail(String msg) {
        listener.takeFail(TResult.of(new TImage(null)), msg);
    }

    private TImage process(Uri source, boolean crop) throws IOException {
        int maxPixel = compressConfig != null ? compressConfig.getMaxPixel() : 0;
        Bitmap bitmap = decode(source, maxPixel);
        if (bitmap == null) {
            throw new IOException("无法读取图片");
        }
        if (takePhotoOptions != null && takePhotoOptions.isCorrectImage()) {
            int degrees = readRotation(source);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        if (crop && cropOptions != null && cropOptions.getAspectX() > 0 && cropOptions.getAspectY() > 0) {
            bitmap = centerCrop(bitmap, cropOptions.getAspectX(), cropOptions.getAspectY());
            File cropFile = outPutUri != null && "file".equals(outPutUri.getScheme())
                    ? new File(outPutUri.getPath())
                    : new File(workDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            Bitmap.CompressFormat format = cropFile.getName().toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            writeFile(cropFile, encode(bitmap, format, 95));
        }
        File compressFile = new File(workDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        writeFile(compressFile, compress(bitmap));
        return new TImage(compressFile.getAbsolutePath());
    }

    private Bitmap decode(Uri source, int maxPixel) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open(source);
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (maxPixel > 0 && longest / (sample * 2) >= maxPixel) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = open(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private InputStream open(Uri source) throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("无法打开 " + source);
        }
        return in;
    }

    private int readRotation(Uri source) {
        InputStream in = null;
        try {
            ExifInterface exif;
            if ("file".equals(source.getScheme())) {
                exif = new ExifInterface(source.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                in = open(source);
                exif = new ExifInterface(in);
            } else {
                return 0;
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    private static Bitmap centerCrop(Bitmap bitmap, int aspectX, int aspectY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        cropWidth = Math.max(1, cropWidth);
        cropHeight = Math.max(1, cropHeight);
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /** Scales to the longest side, then lowers quality and size until the bytes fit. */
    private byte[] compress(Bitmap bitmap) {
        if (compressConfig == null) {
            return encode(bitmap, Bitmap.CompressFormat.JPEG, 90);
        }
        int maxPixel = compressConfig.getMaxPixel();
        int maxSize = compressConfig.getMaxSize();
        bitmap = scaleDown(bitmap, maxPixel > 0 ? maxPixel : Integer.MAX_VALUE);
        while (true) {
            int quality = 90;
            byte[] bytes = encode(bitmap, Bitmap.CompressFormat.JPEG, quality);
            while (maxSize > 0 && bytes.length > maxSize && quality > 10) {
                quality -= 10;
                bytes = encode(bitmap, Bitmap.CompressFormat.JPEG, quality);
            }
            int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (maxSize <= 0 || bytes.length <= maxSize || longest <= 32) {
                return bytes;
            }
            bitmap = scaleDown(bitmap, longest * 4 / 5);
        }
    }

    private static Bitmap scaleDown(Bitmap bitmap, int maxPixel) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= maxPixel) {
            return bitmap;
        }
        float scale = (float) maxPixel / longest;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    private static void writeFile(File file, byte[] bytes) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    private File workDir() {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
