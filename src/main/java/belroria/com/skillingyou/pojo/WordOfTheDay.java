/*
 * Maps a word-of-the-day JSON object: the word, its type of word, its meaning, its uses and a
 * separate type value, all strings that Gson fills by reflection.
 */
package belroria.com.skillingyou.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WordOfTheDay {

    @SerializedName("word")
    @Expose
    private String word;
    /**
     * The snake-case key "type_of_word" maps onto the camel-case field only through this
     * annotation. Keep the quoted key unchanged.
     */
    @SerializedName("type_of_word")
    @Expose
    private String typeOfWord;
    @SerializedName("word_meaning")
    @Expose
    private String wordMeaning;
    @SerializedName("word_uses")
    @Expose
    private String wordUses;
    /**
     * This field is bound to "type", a different key from "type_of_word" above, so the two values
     * are read independently.
     */
    @SerializedName("type")
    @Expose
    private String type;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getTypeOfWord() {
        return typeOfWord;
    }

    public void setTypeOfWord(String typeOfWord) {
        this.typeOfWord = typeOfWord;
    }

    public String getWordMeaning() {
        return wordMeaning;
    }

    public void setWordMeaning(String wordMeaning) {
        this.wordMeaning = wordMeaning;
    }

    public String getWordUses() {
        return wordUses;
    }

    public void setWordUses(String wordUses) {
        this.wordUses = wordUses;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
