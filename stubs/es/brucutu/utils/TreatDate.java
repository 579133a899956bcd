package es.brucutu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Substituto da biblioteca da empresa: formatação e leitura de datas.
 */
public final class TreatDate {

	private TreatDate() {
	}

	/** A data no padrão informado; nula resulta em vazio. */
	public static String formatar(Date data, String padrao) {
		return data == null ? "" : new SimpleDateFormat(padrao).format(data);
	}

	public static String getDate(Date data, String padrao) {
		return formatar(data, padrao);
	}

	/** Lê uma data dd/MM/yyyy. */
	public static Date getDate(String data) {
		try {
			return new SimpleDateFormat("dd/MM/yyyy").parse(data);
		} catch (ParseException excecao) {
			throw new IllegalArgumentException("Data inválida: " + data, excecao);
		}
	}
}
