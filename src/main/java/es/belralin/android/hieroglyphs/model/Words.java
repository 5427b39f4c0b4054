package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * This class groups the word categories with their words, names, variations
 * and transliterations
 * 
 */
@Root
public class Words implements Serializable {

    private static final long serialVersionUID = 1444969167867756214L;

    @ElementList(inline = true)
    private List<Category> categories;

    /**
     * Returns the categories of the words
     * 
     * @return List<Category>
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Sets the Categories
     * 
     * @param category
     */
    public void setCategories(List<Category> category) {
        categories = category;
    }

    /**
     * 
     * This class manages the words categories
     * 
     */
    @Root
    public static class Category implements Serializable {
        private static final long serialVersionUID = 488001082392998215L;

        /**
         * Attributes are required by default, so a category with no type cannot be read.
         */
        @Attribute
        private Type type;

        @ElementList(inline = true)
        private List<Word> words;

        /**
         * Returns the category type
         * 
         * @return Type
         */
        public Type getType() {
            return type;
        }

        /**
         * Returns the list of words of the category
         * 
         * @return List<Word>
         */
        public List<Word> getWords() {
            return words;
        }

        /**
         * Sets the category type
         * 
         * @param type
         */
        public void setType(Type type) {
            this.type = type;
        }

        /**
         * Sets the list of words
         * 
         * @param word
         */
        public void setWords(List<Word> word) {
            words = word;
        }

        /** Category types */
        public enum Type {
            GODS, NAMES, WORDS, NOUNS, VERBS, ADVERBS, ADJECTIVES, PREPOSITIONS
        }
    }

    /**
     * 
     * This class stores the word's names and variations
     * 
     */
    @Root
    public static class Word implements Serializable {
        private static final long serialVersionUID = 6355788988434413101L;

        @ElementList(inline = true)
        private List<Name> name;

        @ElementList(inline = true)
        private List<Variation> variation;

        /**
         * Returns the words names
         * 
         * @return List<Name>
         */
        public List<Name> getName() {
            return name;
        }

        /**
         * Returns the word's variations
         * 
         * @return List<Variation>
         */
        public List<Variation> getVariation() {
            return variation;
        }

        /**
         * Sets the words names
         * 
         * @param names
         */
        public void setName(List<Name> names) {
            name = names;
        }

        /**
         * Sets the word's variations
         * 
         * @param variations
         */
        public void setVariation(List<Variation> variations) {
            variation = variations;
        }
    }

    /**
     * 
     * This class stores a name of the word
     * 
     */
    @Root
    public static class Name implements Serializable {
        private static final long serialVersionUID = 494436359363056872L;

        @Text(data = true)
        private String name;

        /**
         * Returns the name of the word
         * 
         * @return String
         */
        public String getName() {
            return name;
        }

        /**
         * Sets the name of the word
         * 
         * @param names
         */
        public void setName(String names) {
            name = names;
        }
    }

    /**
     * 
     * This class stores the Manuel de Codage and transliteration of the
     * variation
     * 
     */
    @Root
    public static class Variation implements Serializable {
        private static final long serialVersionUID = -757429626594623134L;

        @Element
        private ManuelDeCodage manuelDeCodage;

        @Element
        private String transliteration;

        /**
         * Returns the Manuel de Codage of the word
         * 
         * @return ManuelDeCodage
         */
        public ManuelDeCodage getManuelDeCodage() {
            return manuelDeCodage;
        }

        /**
         * Returns the transliteration of the word
         * 
         * @return String
         */
        public String getTransliteration() {
            return transliteration;
        }

        /**
         * Sets the Manuel de Codage of the word
         * 
         * @param manuelDeCodage
         */
        public void setManuelDeCodage(ManuelDeCodage manuelDeCodage) {
            this.manuelDeCodage = manuelDeCodage;
        }

        /**
         * Sets the transliteration of the word
         * 
         * @param mxl
         */
        public void setTransliteration(String transliteration) {
            this.transliteration = transliteration;
        }
    }

    /**
     * 
     * This class stores the Manuel de Codage text of the brabetia/s
     * 
     */
    @Root
    public static class ManuelDeCodage implements Serializable {
        private static final long serialVersionUID = -5747067010676605108L;

        @Text(data = true)
        private String manuelDeCodage;

        /**
         * Returns the Manuel de Codage text of the word
         * 
         * @return String
         */
        public String getManuelDeCodage() {
            return manuelDeCodage;
        }

        /**
         * Sets the Manuel de Codage text of the word
         * 
         * @param gardiner
         */
        public void setManuelDeCodage(String manuelDeCodage) {
            this.manuelDeCodage = manuelDeCodage;
        }
    }
}
