package com.prirazo.yourdigitalcar.view.loadconfiguration.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.prirazo.yourdigitalcar.view.utils.ImageUtils;
import com.google.android.gms.vision.CameraSource;

/**
 * Handles only the first picture. Rotates it and hands the result to the listener. The preview's
 * context must be an Activity.
 */
class CameraSourcePreview$1
  implements CameraSource.PictureCallback
{
  public boolean pictureTaken = false;
  
  CameraSourcePreview.CameraSourcePreviewPictureListener listener;
  
  CameraSourcePreview preview;
  
  @Override
  public void onPictureTaken(byte[] data)
  {
    if (!pictureTaken)
    {
      int rotation = ImageUtils.getImageRotation((Activity)preview.getContext(), 0);
      Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      Bitmap rotatedBitmap = ImageUtils.rotateBitmap(bitmap, rotation);
      bitmap.recycle();
      
      listener.onPictureTaken(rotatedBitmap);
      // Set after the listener returns, so if the listener throws, a later picture is still
      // accepted.
      pictureTaken = true;
    }
  }
}
