/*
 * Holds a pair of strings, a short word and a full word, behind getters and setters.
 */
package com.ralbevio.usemoji.model;

public class TextReplace {

    public String getFull_Word() {
            return Full_Word;
        }

        public String getShort_Word() {
            return Short_Word;
        }

        public void setFull_Word(String full_Word) {
            Full_Word = full_Word;
        }

        public void setShort_Word(String short_Word) {
            Short_Word = short_Word;
        }

        public TextReplace(String short_Word, String full_Word) {
            Short_Word = short_Word;
            Full_Word = full_Word;
        }

        /**
         * Leaves both words null until the setters are called.
         */
        public TextReplace() {

    }

    private String Short_Word;
    private String Full_Word;




}
