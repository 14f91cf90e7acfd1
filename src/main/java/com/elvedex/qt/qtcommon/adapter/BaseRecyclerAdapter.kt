/*
 * Base RecyclerView adapter that holds a context and an optional mutable list, and hands out row
 * data through bounds-checked lookup and removal. A null list is treated as empty. Click and
 * long-click callbacks are stored in fields and attached to each row's view only inside
 * onBindViewHolder, so a subclass that overrides it must call super to keep them.
 */
package com.elvedex.qt.qtcommon.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvedex.qt.qtcommon.assitant.ClickListener

/**
 * RecyclerView基类适配器
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH> {


    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null


    private var mContext: Context

    /**
     * Null means no data: getItemCount reports 0 and getItem returns null for every position.
     */
    private var mDataList: MutableList<T>?

    protected fun getContext(): Context {
        return mContext
    }

    protected fun setContext(context: Context) {
        mContext = context
    }


    /**
     * Returns null when the position is outside 0 until itemCount, e.g. position 3 on a 3-item
     * list, and does not notify the adapter, so the caller must send the matching notify call.
     */
    protected fun removeItem(position: Int): T? {
        var removedItem: T? = null

        if (position in 0 until itemCount && mDataList != null) {
            removedItem = mDataList!!.removeAt(position)
        }
        return removedItem
    }

    fun getItem(position: Int): T? {
        var item: T? = null

        if (position in 0 until itemCount && mDataList != null) {
            item = mDataList!![position]
        }
        return item
    }

    override fun getItemCount(): Int {
        return if (mDataList == null) 0 else mDataList!!.size

    }

    /**
     * Keeps the given list by reference, so later changes made through that same list appear only
     * after another notify call.
     */
    fun setDataList(dataList: MutableList<T>?) {
        mDataList = dataList
        notifyDataSetChanged()
    }


    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
        notifyDataSetChanged()
    }

    fun setOnItemLongClickListener(onItemLongClickListener: OnItemLongClickListener?) {
        mOnItemLongClickListener = onItemLongClickListener
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    constructor(context: Context, dataList: MutableList<T>? = null) {
        mContext = context
        mDataList = dataList

    }


    /**
     * The lint check on capturing the bind position is silenced; the callbacks report the position
     * as of this bind until the row is bound again.
     */
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        // Listeners are attached at bind time; setting one rebinds the rows, so rows already on
        // screen get it too. A reused holder keeps whatever listener it had before.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(object : ClickListener() {
                override fun onClick(view: View?) {
                    // The callback takes a non-null View, so a null view is dropped.
                    if (view == null) return
                    mOnItemClickListener?.onItemClick(view, position)
                }

            })
        }
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener { view ->
                if (view != null) {
                    mOnItemLongClickListener?.onItemLongClick(view, position)
                }
                // Returning true consumes the long press, so the click listener does not fire too.
                true
            }
        }
    }


    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

}
