package es.brucutu.utils.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Substituto da biblioteca da empresa: ordena listas pelas propriedades (getters) informadas.
 */
public final class Ordenador {

	private Ordenador() {
	}

	/** Nova lista em ordem decrescente da primeira propriedade, depois da segunda, e assim por diante. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> List<T> ordenarDesc(List<T> lista, String... propriedades) {
		Comparator<T> comparador = (a, b) -> 0;
		for (String propriedade : propriedades) {
			comparador = comparador.thenComparing(item -> (Comparable) ler(item, propriedade),
					Comparator.nullsFirst(Comparator.naturalOrder()));
		}
		List<T> ordenada = new ArrayList<>(lista);
		ordenada.sort(Collections.reverseOrder(comparador));
		return ordenada;
	}

	private static Object ler(Object item, String propriedade) {
		try {
			return item.getClass().getMethod("get" + Character.toUpperCase(propriedade.charAt(0))
					+ propriedade.substring(1)).invoke(item);
		} catch (ReflectiveOperationException excecao) {
			throw new IllegalArgumentException("Propriedade não legível: " + propriedade, excecao);
		}
	}
}
