// Stand-in for the game's source file, which is not part of this project. The editor only reads
// and rewrites this file (it is never compiled): start the editor from this folder to try it.
public class GameSparker {
    void start() {
        xtgraphics.unlocked = 1;
    }
}
