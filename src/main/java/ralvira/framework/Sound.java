/*
 * A loaded sound that plays at a given volume.
 */
package ralvira.framework;

public interface Sound {
    public void play(float volume);
}
