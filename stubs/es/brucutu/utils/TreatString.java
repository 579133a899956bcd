package es.brucutu.utils;

import java.text.Normalizer;

/**
 * Substituto da biblioteca da empresa: tratamento de textos.
 */
public final class TreatString {

	private TreatString() {
	}

	/** Só os dígitos do documento; nulo resulta em vazio. */
	public static String removeMascaraDocumento(String documento) {
		return documento == null ? "" : documento.replaceAll("\\D", "");
	}

	public static String removeAcentos(String texto) {
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}
