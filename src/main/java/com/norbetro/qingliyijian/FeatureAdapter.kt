/*
 * Shows a fixed list of FeatureItem values as icon-and-name rows in a RecyclerView and reports
 * taps by adapter position. onBindViewHolder fills each row and attaches a click handler. The
 * handler calls whatever listener setOnItemClickListener stored, reading it at tap time, so a
 * listener set after binding still fires.
 */
package com.norbetro.qingliyijian

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbetro.qingliyijian.model.FeatureItem
import com.tigeryear.tigerfastdiuduiiclean.R

class FeatureAdapter(private val context: Context, private val features: List<FeatureItem>) :
    RecyclerView.Adapter<FeatureAdapter.ViewHolder>() {

    private var onItemClick: ((Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes creating a row throw at once when item_feature lacks an icon or name view.
         */
        val icon: ImageView = view.findViewById(R.id.icon)!!
        val name: TextView = view.findViewById(R.id.name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feature, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val feature = features[position]
        holder.icon.setImageResource(feature.icon)
        holder.name.text = feature.name
        // The position is read when the row is tapped, not captured at bind time, so it follows
        // later moves. It is RecyclerView.NO_POSITION when the row is no longer bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = features.size
}
