package ralvira.framework;

/**
 * Only a type: a GL game draws through GLGraphics, and GLGame.getGraphics throws.
 */
public interface Graphics {
}
