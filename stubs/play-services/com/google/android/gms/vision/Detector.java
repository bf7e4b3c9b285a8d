// Stand-in for Play services vision's Detector: receiveFrame hands what detect finds in a frame to the processor;
// the detector is always operational.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> detect(Frame frame);

    public boolean isOperational() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void receiveFrame(Frame frame) {
        SparseArray<T> items = detect(frame);
        if (processor != null && items != null) processor.receiveDetections(new Detections<>(items));
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    /** The items detected in one frame. */
    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> getDetectedItems() {
            return items;
        }
    }
}
