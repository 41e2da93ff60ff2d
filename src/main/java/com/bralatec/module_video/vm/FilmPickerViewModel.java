/*
 * Holds a picker's state: ids of films already in a playlist, the list of currently selected
 * films, and a versioned change event sent after each selection change. Membership is matched
 * first by object equality and then by a non-null id. Initial values are set directly, while later
 * changes go through postValue, so getValue can still return the older value for a while;
 * pendingSelectedFilms gives addSelectedFilm a list to work on while the live value is still null.
 */
package com.bralatec.module_video.vm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bralatec.lib_base.bean.media.SimpleFilmInterface;
import com.bralatec.lib_base.event.UnPeekLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicInteger;

public class FilmPickerViewModel extends FilmListViewModel {

    private UnPeekLiveData<List<String>> playlistFilms = new UnPeekLiveData<>();
    private UnPeekLiveData<List<SimpleFilmInterface>> selectedFilms = new UnPeekLiveData<>();
    private UnPeekLiveData<Integer> selectedFilmsUpdateEvent = new UnPeekLiveData<>();
    private List<SimpleFilmInterface> pendingSelectedFilms;
    /**
     * Starts at 0, so the first change sends 1; each change sends a larger number, so two
     * successive events never carry the same value.
     */
    private final AtomicInteger selectedFilmsVersion = new AtomicInteger();

    /**
     * A film with a null id never matches, because item.equals(null) is false; a null list or null
     * item throws.
     */
    public static boolean isInSelectedIdList(List<String> selectedFilms, SimpleFilmInterface film) {
        String filmId = film.id();
        for (String item : selectedFilms) {
            if (item.equals(filmId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Items with a null id can match only through equality in the first pass.
     */
    public static boolean isInSelectedItemList(List<SimpleFilmInterface> selectedFilms, SimpleFilmInterface film) {
        if (selectedFilms.contains(film)) {
            return true;
        }

        for (SimpleFilmInterface item : selectedFilms) {
            if (item.id() != null && item.id().equals(film.id())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only the first match is removed, and the loop returns right after remove(index), so the list
     * is never changed while the for-each iterator keeps going.
     */
    static boolean removeItem(List<SimpleFilmInterface> selectedFilms, SimpleFilmInterface film) {
        if (selectedFilms.contains(film)) {
            selectedFilms.remove(film);
            return true;
        }
        int index = -1;
        for (SimpleFilmInterface item : selectedFilms) {
            index++;
            if (item.id() != null && item.id().equals(film.id())) {
                selectedFilms.remove(index);
                return true;
            }
        }

        return false;
    }

    /**
     * Removing through the ListIterator keeps iteration valid; every selected item that equals any
     * given film or shares its id goes, duplicates included.
     */
    private static void removeItems(List<SimpleFilmInterface> selectedFilms, List<SimpleFilmInterface> films) {
        ListIterator<SimpleFilmInterface> selectedItemsIterator = selectedFilms.listIterator();

        while (selectedItemsIterator.hasNext()) {
            SimpleFilmInterface selectedItem = selectedItemsIterator.next();
            if (isInSelectedItemList(films, selectedItem)) {
                selectedItemsIterator.remove();
            }
        }
    }

    public void setInitialPlaylistFilms(List<String> initialPlaylistFilms) {
        playlistFilms.setDirectValue(initialPlaylistFilms);
    }

    /**
     * Both fields are set, so addSelectedFilm has a list to extend even before any posted value
     * lands.
     */
    public void setInitialSelectedFilms(List<SimpleFilmInterface> initialSelectedFilms) {
        pendingSelectedFilms = initialSelectedFilms;
        selectedFilms.setDirectValue(initialSelectedFilms);
    }

    public int getSelectedFilmsCount() {
        List<SimpleFilmInterface> selectedFilmList = selectedFilms.getValue();
        return selectedFilmList == null ? 0 : selectedFilmList.size();
    }

    public List<SimpleFilmInterface> getSelectedFilms() {
        List<SimpleFilmInterface> selectedFilmList = selectedFilms.getValue();
        // Returns a copy, so callers can't change the live list; when nothing is set it returns an
        // immutable empty list.
        return selectedFilmList == null ? Collections.emptyList() : new ArrayList<>(selectedFilmList);
    }

    public List<String> getPlaylistFilms() {
        List<String> playlistFilmList = playlistFilms.getValue();
        // Unlike getSelectedFilms, this returns the stored list itself, not a copy.
        return playlistFilmList == null ? Collections.emptyList() : playlistFilmList;
    }

    public int getPlaylistFilmsCount() {
        List<String> playlistFilmList = playlistFilms.getValue();
        return playlistFilmList == null ? 0 : playlistFilmList.size();
    }

    /**
     * The list is chosen in order: the live value, then pendingSelectedFilms, then a new list. For
     * example, with neither set, a new list [film] is made, kept as pending, posted, and true is
     * returned; a film already present by equality or id returns false and posts nothing.
     */
    public boolean addSelectedFilm(SimpleFilmInterface film) {
        List<SimpleFilmInterface> selectedFilmList = selectedFilms.getValue();
        boolean changed = true;
        if (selectedFilmList == null) {
            selectedFilmList = pendingSelectedFilms;
        }

        if (selectedFilmList == null) {
            selectedFilmList = new ArrayList<>();
            selectedFilmList.add(film);
            pendingSelectedFilms = selectedFilmList;
        } else {
            if (isInSelectedItemList(selectedFilmList, film)) {
                changed = false;
            } else {
                // The existing list is changed in place and then posted again as the same object.
                selectedFilmList.add(film);
            }
        }

        if (changed) {
            selectedFilms.postValue(selectedFilmList);
            notifySelectedFilmsChangedEvent();
        }
        return changed;
    }

    public boolean removeSelectedFilm(SimpleFilmInterface film) {
        // Only the live value is checked, so this returns false whenever that value is still null,
        // even if pendingSelectedFilms has items.
        List<SimpleFilmInterface> selectedFilmList = selectedFilms.getValue();
        boolean changed = false;

        if (selectedFilmList == null) {
            return false;
        }

        if (isInSelectedItemList(selectedFilmList, film)) {
            removeItem(selectedFilmList, film);
            changed = true;
        }

        if (changed) {
            selectedFilms.postValue(selectedFilmList);
            notifySelectedFilmsChangedEvent();
        }
        return changed;
    }

    public boolean removeSelectedFilms(List<SimpleFilmInterface> films) {
        List<SimpleFilmInterface> selectedFilmList = selectedFilms.getValue();

        if (selectedFilmList == null) {
            return false;
        }

        // Whenever a list exists this posts, sends an event and returns true, even if no item
        // matched.
        removeItems(selectedFilmList, films);
        selectedFilms.postValue(selectedFilmList);
        notifySelectedFilmsChangedEvent();

        return true;
    }

    public boolean updateSelectedFilms(List<SimpleFilmInterface> films) {
        // Replaces the pending and live lists with the given one; a null list is posted as is.
        pendingSelectedFilms = films;
        selectedFilms.postValue(films);
        notifySelectedFilmsChangedEvent();

        return true;
    }

    public void observeSelectedFilms(LifecycleOwner owner, Observer<List<SimpleFilmInterface>> observer) {
        selectedFilms.observe(owner, observer);
    }

    public void observeSelectedFilmsChangedEvent(LifecycleOwner owner, Observer<Integer> observer) {
        selectedFilmsUpdateEvent.observe(owner, observer);
    }

    private void notifySelectedFilmsChangedEvent() {
        // incrementAndGet gives each change its own number even when changes come from several
        // threads.
        int latestVersion = selectedFilmsVersion.incrementAndGet();
        selectedFilmsUpdateEvent.postValue(latestVersion);
    }
}
