/*
 * A ViewModelProvider factory that builds view models and can keep them in one map keyed by
 * canonical class name, so later requests return the same instance. ShareViewModel subclasses are
 * stored on first creation; each is built with a Runnable that removes its own entry, and every
 * create call increments its reference count. Other classes come from the map if an entry exists;
 * otherwise AndroidViewModel subclasses get the Application through their constructor and the rest
 * use the no-argument path of NewInstanceFactory. A new instance of such a class is stored only if
 * its key was first put in the marked set by markModelCacheEnable or clearModelClassKeys.
 * getInstance holds one shared factory, so the map and the set are shared by every caller.
 */
package com.bralatec.module_video.vm.global;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MyAndroidViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private Application mApplication;

    private static MyAndroidViewModelFactory sInstance;

    /**
     * Creates the shared factory on the first call only; later calls ignore their argument, so the
     * Application passed first is the one every AndroidViewModel receives.
     */
    public static MyAndroidViewModelFactory getInstance(Application activity) {
        if (sInstance == null) {
            sInstance = new MyAndroidViewModelFactory(activity);
        }
        return sInstance;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static MyAndroidViewModelFactory getInstanceNullable() {
        return sInstance;
    }

    /**
     * Both collections are created lazily, and a null field is treated as empty by every reader
     * here.
     */
    private Map<String, ViewModel> mViewModelCache;
    private Set<String> mShouldCacheViewModels;

    /**
     * Drops stored instances but keeps the marked keys, so marked classes are stored again on
     * their next create.
     */
    public void clearCachedViewModels() {
        if (mViewModelCache != null) {
            mViewModelCache.clear();
        }
    }

    public void clearCachedViewModelKeys() {
        if (mShouldCacheViewModels != null) {
            mShouldCacheViewModels.clear();
        }
    }

    /**
     * Adds the class key to the marked set, which has the same effect as markModelCacheEnable(cls,
     * true).
     */
    public void clearModelClassKeys(Class cls) {
        if (mShouldCacheViewModels == null) {
            mShouldCacheViewModels = new HashSet<>();
        }

        mShouldCacheViewModels.add(getModelClassKey(cls));
    }

    public boolean shouldCacheViewModel(Class cls) {
        if (mShouldCacheViewModels == null) {
            return false;
        } else {
            return mShouldCacheViewModels.contains(getModelClassKey(cls));
        }
    }

    /**
     * Marking affects only instances created later; unmarking does not remove an instance that is
     * already stored.
     */
    public void markModelCacheEnable(Class cls, boolean cacheEnable) {
        if (cacheEnable) {

            if (mShouldCacheViewModels == null) {
                mShouldCacheViewModels = new HashSet<>();
            }

            mShouldCacheViewModels.add(getModelClassKey(cls));
        } else {

            if (mShouldCacheViewModels != null) {
                mShouldCacheViewModels.remove(getModelClassKey(cls));
            }
        }
    }

    /**
     * The same key serves both the map and the set, e.g. "com.example.FooViewModel";
     * getCanonicalName returns null for anonymous and local classes.
     */
    public String getModelClassKey(Class cls) {
        return cls.getCanonicalName();
    }

    /**
     * put replaces any instance already stored under the same key.
     */
    public void addViewModel(String clsKey, ViewModel viewModel) {
        if (mViewModelCache == null) {
            mViewModelCache = new HashMap<>();
        }

        mViewModelCache.put(clsKey, viewModel);
    }

    /**
     * The unchecked cast surfaces as a ClassCastException at the caller's assignment if T does not
     * match; returns null when nothing is stored.
     */
    public <T extends ViewModel> T getViewModel(String clsKey) {
        if (mViewModelCache == null) {
            return null;
        } else {
            return (T) mViewModelCache.get(clsKey);
        }
    }

    public <T extends ViewModel> T getViewModel(Class cls) {
        if (mViewModelCache == null) {
            return null;
        } else {
            return (T) mViewModelCache.get(getModelClassKey(cls));
        }
    }

    public MyAndroidViewModelFactory(Application application) {
        this.mApplication = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // Shared models take a separate path: they are always looked up and stored, whatever the
        // marked set holds.
        if (ShareViewModel.class.isAssignableFrom(modelClass)) {
            T shareModel;
            if (mViewModelCache != null && mViewModelCache.containsKey(getModelClassKey(modelClass))) {
                shareModel = (T) mViewModelCache.get(getModelClassKey(modelClass));
            } else {
                try {
                    // Drops the shared model from the cache when it is released
                    class ClearRunnable implements Runnable {
                        /**
                         * Key of the entry this runnable removes, captured at construction so it
                         * matches the key used by addViewModel.
                         */
                        String key;

                        public ClearRunnable(String key) {
                            this.key = key;
                        }

                        @Override
                        public void run() {
                            // Removes only the map entry; the model object itself is not touched
                            // here.
                            if (mViewModelCache != null) {
                                mViewModelCache.remove(key);
                            }
                        }
                    }

                    ClearRunnable runnable = new ClearRunnable(getModelClassKey(modelClass));
                    // getConstructor finds only public constructors, so a ShareViewModel subclass
                    // needs a public constructor taking exactly one Runnable.
                    Constructor constructor = modelClass.getConstructor(Runnable.class);
                    shareModel = (T) constructor.newInstance(runnable);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                }

                // Stored before its count is incremented, so a first request and a reused one both
                // add exactly one to the count.
                addViewModel(getModelClassKey(modelClass), shareModel);
            }

            ((ShareViewModel) shareModel).incRefCount();
            return shareModel;
        } else {

            // A stored instance is returned even if its class is not marked, e.g. one put in by
            // addViewModel.
            if (mViewModelCache != null) {

                T oldVm = (T) mViewModelCache.get(getModelClassKey(modelClass));
                if (oldVm != null) {
                    return oldVm;
                }
            }

            T newVm;
            if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                try {
                    // The subclass needs a public constructor taking exactly one Application; a
                    // constructor with any other parameter list ends in the RuntimeException
                    // below.
                    Constructor constructor = modelClass.getConstructor(Application.class);
                    newVm = (T) constructor.newInstance(mApplication);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass,
                            e);
                }
            } else {
                // The superclass path instantiates through the no-argument constructor.
                newVm = super.create(modelClass);
            }

            // Without a mark, each create call for this class returns a fresh instance.
            if (shouldCacheViewModel(modelClass)) {
                addViewModel(getModelClassKey(modelClass), newVm);
            }

            return newVm;
        }
    }
}
