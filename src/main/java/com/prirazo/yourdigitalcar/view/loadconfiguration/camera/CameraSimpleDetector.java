/*
 * A Detector that reports nothing: detect returns null and its processor discards every result, so
 * a CameraSource can run on it without analysing frames.
 */
package com.prirazo.yourdigitalcar.view.loadconfiguration.camera;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

/**
 * Detector that detects nothing; its processor ignores all results.
 */
public class CameraSimpleDetector extends Detector<Void>
{
    public CameraSimpleDetector()
    {
        setProcessor(new Detector.Processor<Void>() {
            @Override
            public void receiveDetections(Detector.Detections<Void> detections)
            {

            }

            @Override
            public void release()
            {

            }
        });
    }

    @Override
    public SparseArray<Void> detect(Frame frame) {
        //do nothing
        return null;
    }
}
