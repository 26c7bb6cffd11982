package eu.fennelin.arpav.model;

/**
 * Holds the languages the forecast documents come in.
 */
public class Bulletin2 {

    public enum Language {IT, EN, FR, DE}
}
