/**
 * Holds one shared static Reseau and starts the program by creating a Fenetre.
 */
public class start {
    public static Reseau rezo = new Reseau();

    public static void main (String[] args){
        new Fenetre();
    }
}
