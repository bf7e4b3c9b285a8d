/*
 * Declares an abstract RecyclerView view holder typed by a subclass of
 * AConfigurationItemModelView, with no members of its own and a protected no-argument constructor,
 * so it can only be created through subclasses.
 */
package com.prirazo.yourdigitalcar.view.configurations.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;

public abstract class AConfigurationViewHolder<T extends AConfigurationItemModelView>
        extends RecyclerView.ViewHolder {


    /* ------------------------------------------------------------------------------------------
       CONSTRUCTOR
    ------------------------------------------------------------------------------------------*/

    protected AConfigurationViewHolder() {

        super(null);
    }
}
