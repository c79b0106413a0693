import java.lang.reflect.Field;

/** Lit un champ privé d'un panneau, comme le ferait l'utilisateur en regardant la fenêtre. */
class Outils {
    @SuppressWarnings("unchecked")
    static <T> T champ(Object o, String nom) throws Exception {
        Field f = o.getClass().getDeclaredField(nom);
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
