/*
 * Shows a fixed list of mortgage providers in a RecyclerView, one row per provider, and each row
 * displays only the provider's logo. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder passes the provider at that position to the holder, which loads the logo URL
 * with Glide.
 */
package com.veldadex.pisos.ui.mortgage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.veldadex.pisos.GlideApp
import com.veldadex.pisos.databinding.RowProvidersBinding
import com.veldadex.pisos.domain.mortgage.Provider

class MortgageProvidersAdapter(private val providers: List<Provider>) :
    RecyclerView.Adapter<MortgageProvidersAdapter.ViewHolder>() {

    override fun getItemCount(): Int = providers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(providers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself, and passing parent lets
        // the row's layout params resolve.
        val binding = RowProvidersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(itemBinding: RowProvidersBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        private val image: ImageView = itemBinding.provider

        fun bind(provider: Provider) {
            // Glide cancels any earlier load on this ImageView, so a recycled row doesn't finish
            // loading the previous provider's logo.
            GlideApp.with(image.context).load(provider.logoUrl).fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade()).into(image)
        }

    }

}
