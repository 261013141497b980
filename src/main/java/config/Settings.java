package config;

/** Update handed to the dispatch handlers. */
public interface Settings {
}
