/*
 * Fills one router row from a RouterObj and makes the default password and user name copyable.
 * Tapping either text copies that value through copyToClipboard with the holder's context. bind
 * sets new click listeners each time it runs, so they capture the item currently shown.
 */
package com.gmail.kamdroid3.routerAdmin19216811.adapters.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.databinding.OneRowRoutersListBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.copyToClipboard
import com.gmail.kamdroid3.routerAdmin19216811.models.RouterObj

class RoutersListVH(
    private val context: Context,
    private val binding: OneRowRoutersListBinding
): RecyclerView.ViewHolder(binding.root) {

    private fun onPasswordClick(item: RouterObj, holder: RoutersListVH, view: View) {
        // A null password skips the copy, so tapping does nothing.
        item.default_password?.copyToClipboard(holder.context, true)
    }

    private fun onUserNameClick(item: RouterObj, holder: RoutersListVH, view: View) {
        item.default_userName?.copyToClipboard(holder.context, true)
    }

    fun bind(item: RouterObj) {
        binding.brand.text = item.brand
        binding.model.text = item.model
        binding.defaultPassword.text = item.default_password
        binding.defaultUserName.text = item.default_userName
        // The lambdas capture this item, so a recycled holder copies whatever was bound last.
        binding.defaultPassword.setOnClickListener { onPasswordClick(item, this, it) }
        binding.defaultUserName.setOnClickListener { onUserNameClick(item, this, it) }
    }
}
