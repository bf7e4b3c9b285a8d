/*
 * Keeps at most one live subscription per string tag. It disposes the old subscription whenever a
 * tag is reused or removed, and it can dispose and clear all of them at once.
 */
package com.prirazo.yourdigitalcar.rx.helper;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class DisposableCollector {
    private final HashMap<String, Disposable> disposables = new HashMap<>();

    public void add(String tag, Disposable disposable){
        // Disposing the old entry first means a replaced subscription cannot keep running
        // untracked.
        remove(tag);
        disposables.put(tag,disposable);
    }

    public void remove(String tag){

        Disposable disposable = disposables.remove(tag);

        if (disposable != null){
            disposable.dispose();
        }

    }

    public void disposeAll(){
        for(Disposable disposable : disposables.values()){
            disposable.dispose();
        }

        disposables.clear();
    }
}
