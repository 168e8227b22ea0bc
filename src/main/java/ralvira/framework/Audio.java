/*
 * Loads a named sound file into a Sound that can be played.
 */
package ralvira.framework;

public interface Audio {
    public Sound newSound(String filename);
}
