/*
 * A named category of word books, holding the WordsBookEntity list it groups; the list is returned
 * exactly as set and is null until set.
 */
package com.bralatec.lib_base.bean.study;

import java.util.List;

public class WordsBooksCategoryEntity extends com.bralatec.lib_base.bean.base.BaseEntity implements java.io.Serializable {

    private String name;
    private List<WordsBookEntity> books;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WordsBookEntity> getBooks() {
        return books;
    }

    public void setBooks(List<WordsBookEntity> books) {
        this.books = books;
    }
}
