// Stand-in for Play services vision's Detector: a(Frame) = detect; receiveFrame hands what a frame holds to the
// processor; a() = whether the detector is operational.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    public abstract SparseArray<T> a(Frame frame);

    public boolean a() {
        return true;
    }

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    public void receiveFrame(Frame frame) {
        SparseArray<T> items = a(frame);
        if (processor != null && items != null) processor.receiveDetections(new Detections<>(items));
    }

    public interface Processor<T> {
        void receiveDetections(Detections<T> detections);

        void release();
    }

    /** a() = the items detected in one frame. */
    public static class Detections<T> {
        private final SparseArray<T> items;

        public Detections(SparseArray<T> items) {
            this.items = items;
        }

        public SparseArray<T> a() {
            return items;
        }
    }
}
