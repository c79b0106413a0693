import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

class Outils {
    /** Lit un champ privé d'un panneau, comme le ferait l'utilisateur en regardant la fenêtre. */
    @SuppressWarnings("unchecked")
    static <T> T champ(Object o, String nom) throws Exception {
        Field f = o.getClass().getDeclaredField(nom);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Ce que r affiche en console. */
    static String sortie(Runnable r) {
        PrintStream console = System.out;
        ByteArrayOutputStream sortie = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sortie));
        try {
            r.run();
        } finally {
            System.setOut(console);
        }
        return sortie.toString();
    }
}
