/*
 * Generic RecyclerView adapter that keeps its rows in an ArrayList and leaves layout choice and
 * view holder creation to subclasses through getItemLayout and getViewHolder. Binding wires each
 * holder's click view to the item click listener, then hands the holder, position and entity to
 * the three-argument onBindViewHolder hook. The setData, addData, remove and clear methods change
 * the list and send the matching fine-grained or full-refresh notification. getItem returns null
 * for an out-of-range index rather than throwing.
 */
package com.altador.inventory.tools.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@kotlin.Deprecated(message = "使用 com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter 替换")
@SuppressWarnings({"unchecked"})
public abstract class BaseRecyclerAdapter<
        ENTITY, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    // Starts empty. The collection forms of setData replace it with a new copy instead of keeping
    // the caller's collection.
    public ArrayList<ENTITY> data = new ArrayList<>(0);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //刷新列表，在可能导致View闪烁的RecyclerView的ItemAnimator(例如DefaultItemAnimator）上，
        // 通过设置supportsChangeAnimations=false可以消除闪烁
        if (recyclerView.getItemAnimator() instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    // Matches with the entity's equals, whereas remove(ENTITY) matches by reference.
    public boolean isContain(ENTITY entity) {
        return getData().contains(entity);
    }

    protected OnItemClickListener<ENTITY> onItemClickListener;

    /**
     * 设置item点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener<ENTITY> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取Item点击事件监听器
     */
    public OnItemClickListener<ENTITY> getOnItemClickListener() {
        return onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType),
                parent, false), viewType);
    }

    // By default every position can be dragged; subclasses can override this per row.
    public boolean isLongPressDragEnabled(int position) {
        return true;
    }

    @Override
    public long getItemId(int position) {
        ENTITY entity = getItem(position);
        // Uses the entity's hash code as the id, so rows whose hash codes are equal share an id. A
        // null entity falls back to the default id.
        return entity != null ? entity.hashCode() : super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        // Holders without a click view get no listener, so their rows never reach
        // onItemClickListener.
        if (holder.getClickView() != null) {
            holder.getClickView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // holder.getBindingAdapterPosition() 可以得到 ViewHolder 的当前位置
                    int adapterPosition = holder.getBindingAdapterPosition();
                    // The position is read at click time, not captured at bind, so the right
                    // entity is reported after inserts or removals. If the holder is no longer
                    // bound, the position is -1 and getItem returns null.
                    ENTITY entity = getItem(adapterPosition);
                    //回调当前position 和abData给Item点击事件监听器处理
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(entity, adapterPosition);
                    }
                }
            });
        }
        //绑定当前holder的数据、处理点击事件等
        onBindViewHolder(holder, position, getItem(position));
    }

    // Empty hook for subclasses to fill the row. It runs after the click listener has been set.
    public void onBindViewHolder(VH holder, int position, ENTITY entity) {
    }
    ;

    /**
     * 得到布局类型
     */
    public abstract int getItemLayout(int viewType);

    /**
     * 得到当前ViewHolder
     */
    public abstract VH getViewHolder(View view, int viewType);

    /**
     * 设置一组数据，可自动判断传入的数据data是否为null
     */
    public void setData(Collection<ENTITY> data, boolean isNotify) {
        // A null collection becomes an empty list, so passing null clears the rows.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Copies the input so that later changes to the caller's collection do not touch the
        // adapter's list.
        this.data = new ArrayList<>(data);
        if (isNotify) {
            notifyDataSetChanged();
        }
    }

    public void setData(ArrayList<ENTITY> data) {
        setData(data, true);
    }

    public void setData(List<ENTITY> data) {
        setData(data, true);
    }

    // Copies into an ArrayList, then calls setData(ArrayList), which copies a second time into
    // data.
    public void setData(Collection<ENTITY> data) {
        ArrayList<ENTITY> arrayList;
        if (data == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = new ArrayList<>(data);
        }
        setData(arrayList);
    }

    /**
     * 修改指定对象
     */
    public void setData(ENTITY newData) {
        setData(newData, true);
    }

    /**
     * 修改指定对象
     */
    public void setData(ENTITY newData, boolean isNotify) {
        // Finds the row with equals, so an updated instance that is equal to the old one replaces
        // it in place. If no row matches, nothing changes.
        int index = getDataPosition(newData);
        if (index >= 0 && index < getItemCount()) {
            getData().set(index, newData);
            if (isNotify) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * 查询index
     *
     * @param entity 实体bean
     * @return 当前数据  Position
     */
    public int getDataPosition(ENTITY entity) {
        for (int i = 0; i < getItemCount(); i++) {
            ENTITY data = getItem(i);
            // Matches by reference or by entity.equals and returns the first such index, or -1
            // when no row matches.
            if (entity == data || entity.equals(data)) {
                return i;
            }
        }
        return -1;
    }

    public ENTITY getItem(int index) {
        // The bounds are checked here, so a negative or too-large index gives null instead of an
        // exception.
        if (index >= 0 && index < getDataCount()) {
            return data.get(index);
        }
        return null;
    }

    public void showLoadMore(boolean showLoadMore) {

    }

    /**
     * 交换两个item的位置
     */
    public void move(int fromPosition, int toPosition) {
        ENTITY fromItem = getItem(fromPosition);
        ENTITY toItem = getItem(toPosition);
        // Both positions must hold items; otherwise the swap and its move notifications are
        // skipped.
        if (fromItem == null || toItem == null) {
            return;
        }
        //交换位置
        setData(fromPosition, toItem);
        setData(toPosition, fromItem);
        //交换位置动画
        notifyItemMoved(fromPosition, toPosition);
        // the entry from toPosition now sits one step nearer fromPosition; it goes to fromPosition
        notifyItemMoved(toPosition + Integer.signum(fromPosition - toPosition), fromPosition);
    }

    // Moves one entity by removing it and inserting it again. The index counts positions after the
    // removal: rows A, B, C with removeAndAdd(0, 2) become B, C, A.
    public void removeAndAdd(int fromIndex, int index) {
        ENTITY entity = getItem(fromIndex);
        if (entity == null) {
            return;
        }
        remove(fromIndex);
        addData(index, entity);
    }

    public synchronized void setData(int index, ENTITY data) {
        setData(index, data, true);
    }

    /**
     * 修改指定对象
     */
    public synchronized void setData(int index, ENTITY data, boolean isNotify) {
        // Indexes past the last row are ignored. The entity at the index is replaced, not
        // inserted.
        if (index > getItemCount() - 1) {
            return;
        }
        this.data.set(index, data);
        if (isNotify) {
            notifyItemChanged(index);
        }
    }

    /**
     * 在原有的数据之后顺序添加新数据
     */
    public void addData(Collection<ENTITY> data) {
        if (data == null) {
            return;
        }
        // The copy has the static type ArrayList, so this calls addData(ArrayList) rather than
        // itself.
        addData(new ArrayList<ENTITY>(data));
    }

    /**
     * 在指定位置添加新数据，位置小于0时添加到末尾
     */
    public void addData(int index, ENTITY data) {
        if (data == null) {
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // A negative index appends: with three rows, addData(-1, x) makes four and notifies an
        // insertion at index 3.
        if (index >= 0) {
            this.data.add(index, data);
            notifyItemInserted(index);
        } else {
            this.data.add(data);
            notifyItemInserted(getItemCount() - 1);
        }
    }


    /**
     * 在指定位置添加一组新数据，位置小于0时添加到末尾
     */
    public void addData(int index, Collection<ENTITY> data) {
        if (data == null) {
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        if (index >= 0) {
            this.data.addAll(index, data);
            // Announces the whole block as one range that starts at index.
            notifyItemRangeInserted(index, data.size());
        } else {
            // The start is taken before addAll so the range begins at the first new row. With 5
            // rows and 2 added, rows 5 and 6 are announced.
            int start = getItemCount();
            this.data.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * 在原有的数据之后添加新数据
     */
    public void addData(ENTITY data) {
        addData(-1, data);
    }

    /**
     * 添加一组数据
     */
    public void addData(ArrayList<ENTITY> newData) {
        if (newData == null) {
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList<>(0);
        }
        int start = getItemCount();

        this.data.addAll(newData);

        notifyItemRangeInserted(start, newData.size());
    }

    /**
     * 添加一组数据,不支持加载动画
     */
    public void addDatas(ArrayList<ENTITY> newData) {
        if (newData == null) {
            return;
        }
        if (this.data == null) {
            this.data = new ArrayList<>(0);
        }
        this.data.addAll(newData);
        // Sends a full refresh instead of a range insert, so no insert animation plays.
        notifyDataSetChanged();
    }

    /**
     * 删除指定对象
     */
    public synchronized ENTITY remove(ENTITY data) {
        return remove(data, true);
    }

    /**
     * 删除指定对象
     */
    public synchronized ENTITY remove(ENTITY data, boolean isNotify) {
        for (int i = 0; i < this.data.size(); i++) {
            // Compares by reference, so an equal but different instance is not removed and null is
            // returned.
            if (data == this.data.get(i)) {
                return remove(i, isNotify);
            }
        }
        return null;
    }

    /**
     * 删除指定位置对象
     */
    public synchronized ENTITY remove(int i) {
        return remove(i, true);
    }

    /**
     * 删除指定位置对象
     */
    public synchronized ENTITY remove(int i, boolean isNotify) {
        // An index past the last row returns null and leaves the list unchanged.
        if (i > getItemCount() - 1) {
            return null;
        }
        ENTITY result = this.data.remove(i);
        // A stored null is removed but not announced, because the notification follows only a
        // non-null result.
        if (null != result && isNotify) {
            notifyItemRemoved(i);
        }
        return result;
    }

    /**
     * 获取列表数据，禁止往这个列表add数据，请使用 setData/addData 其他函数处理
     */
    public ArrayList<ENTITY> getData() {
        return data;
    }

    public void clear() {
        clear(false);
    }

    /**
     * 清空数据
     */
    public void clear(boolean showLoadMore) {
        // Empties the existing list object in place and redraws every row.
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    // Stored for subclasses to call when a row's checked state changes; the class shown here never
    // invokes it.
    protected OnItemCheckChangeListener<ENTITY> onItemCheckChangeListener;

    /**
     * 设置item选中状态变化监听器
     */
    public void setOnItemCheckChangeListener(OnItemCheckChangeListener<ENTITY> onItemCheckChangeListener) {
        this.onItemCheckChangeListener = onItemCheckChangeListener;
    }

    /**
     * 获取item选中状态变化监听器
     */
    public OnItemCheckChangeListener<ENTITY> getOnItemCheckChangeListener() {
        return onItemCheckChangeListener;
    }
}
