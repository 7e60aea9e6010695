package com.dorrenor.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder of BaseVMRecyclerViewAdapter: holds the row's binding.
 */
class BaseVMViewHolder<VB : ViewDataBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
