package es.brucutu.utils;

/**
 * Substituto da biblioteca da empresa: troca nulos por vazio.
 */
public final class TreatNull {

	private TreatNull() {
	}

	public static String getString(Object valor) {
		return valor == null ? "" : valor.toString();
	}
}
