/*
 * Joins the adapter library's MultiItemEntity with Parcelable, so list entries can be parceled.
 */
package com.prirazo.yourdigitalcar.model.local.bookappointment;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ParcelableMultiItemEntity extends MultiItemEntity, Parcelable {

}
