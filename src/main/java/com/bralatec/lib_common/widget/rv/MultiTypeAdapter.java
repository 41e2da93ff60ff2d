package com.bralatec.lib_common.widget.rv;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A RecyclerView adapter whose rows are shown by the delegate registered for the item's class.
 * A class registered with several delegates needs a linker to choose one per item. The view type
 * of a row is the index of its registration.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<?> items;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewDelegate> delegates = new ArrayList<>();
    private final List<KotlinClassLinker> linkers = new ArrayList<>();
    private RecyclerView recyclerView;

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    /**
     * The list is kept as given (not copied); callers notify the changes themselves.
     */
    public void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    /**
     * Registers the delegate for items of exactly this class, replacing earlier registrations of it.
     */
    public void register(@NonNull Class<?> clazz, @NonNull ItemViewDelegate<?, ?> delegate) {
        unregister(clazz);
        add(clazz, delegate, null);
    }

    public <T> OneToManyFlow<T> register(@NonNull Class<T> clazz) {
        return new OneToManyFlow<>(this, clazz);
    }

    public <T> OneToManyFlow<T> register(@NonNull KClass<T> clazz) {
        return register(JvmClassMappingKt.getJavaClass(clazz));
    }

    /**
     * Registers several delegates for one class; the linker picks one per item.
     */
    public void register(@NonNull Class<?> clazz, @NonNull List<? extends ItemViewDelegate<?, ?>> delegates,
                         @NonNull KotlinClassLinker<?> linker) {
        unregister(clazz);
        for (ItemViewDelegate<?, ?> delegate : delegates) {
            add(clazz, delegate, linker);
        }
    }

    private void add(Class<?> clazz, ItemViewDelegate<?, ?> delegate, KotlinClassLinker<?> linker) {
        delegate.setAdapter(this);
        classes.add(clazz);
        delegates.add(delegate);
        linkers.add(linker);
    }

    private void unregister(Class<?> clazz) {
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (classes.get(i) == clazz) {
                classes.remove(i);
                delegates.remove(i);
                linkers.remove(i);
            }
        }
    }

    /**
     * The RecyclerView this adapter is attached to, or null when it is not attached.
     */
    @Nullable
    public RecyclerView getRecyclerViewOrNull() {
        return recyclerView;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    /**
     * Whether the row spans every column of a StaggeredGridLayoutManager; applied when it attaches.
     */
    public boolean isFullSpan(@NonNull RecyclerView.ViewHolder holder) {
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int first = classes.indexOf(item.getClass());
        if (first < 0) {
            // A subclass of a registered class uses the first registration it is assignable to.
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAssignableFrom(item.getClass())) {
                    first = i;
                    break;
                }
            }
        }
        if (first < 0) {
            throw new IllegalStateException("No delegate registered for " + item.getClass().getName());
        }
        KotlinClassLinker linker = linkers.get(first);
        if (linker == null) {
            return first;
        }
        Class<?> delegateClass = JvmClassMappingKt.getJavaClass(linker.index(position, item));
        for (int i = first; i < classes.size() && classes.get(i) == classes.get(first); i++) {
            if (delegates.get(i).getClass() == delegateClass) {
                return i;
            }
        }
        throw new IllegalStateException(delegateClass.getName() + " is not registered for "
                + classes.get(first).getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) delegates.get(viewType).onCreateViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    public long getItemId(int position) {
        return delegates.get(getItemViewType(position)).getItemId(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return delegates.get(holder.getItemViewType()).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(isFullSpan(holder));
        }
        delegates.get(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        delegates.get(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }
}
