/*
 * Lists the supported languages and maps each one to a code; English and DEFAULT both give "en".
 */
package app.util;

public enum Language { Arabic, Urdu,Bangla,English,DEFAULT ;

    public static Language[] getAll() {
        return new Language[]{Arabic, Urdu, Bangla, English,DEFAULT};
    }

    public String getCode(){
        switch (this){
            case Arabic : return "ar";
            case Urdu : return "ur";
            case Bangla : return "bn";
            default:
                return "en";
        }
    }
}
