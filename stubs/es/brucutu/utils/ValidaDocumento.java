package es.brucutu.utils;

/**
 * Substituto da biblioteca da empresa: dígitos verificadores de CPF e CNPJ, com ou sem máscara.
 */
public final class ValidaDocumento {

	private ValidaDocumento() {
	}

	public static boolean ehCpfValido(String cpf) {
		String numeros = TreatString.removeMascaraDocumento(cpf);
		return numeros.length() == 11 && !numeros.matches("(\\d)\\1*")
				&& digitoConfere(numeros, 9, new int[]{10, 9, 8, 7, 6, 5, 4, 3, 2})
				&& digitoConfere(numeros, 10, new int[]{11, 10, 9, 8, 7, 6, 5, 4, 3, 2});
	}

	public static boolean ehCnpjValido(String cnpj) {
		String numeros = TreatString.removeMascaraDocumento(cnpj);
		return numeros.length() == 14 && !numeros.matches("(\\d)\\1*")
				&& digitoConfere(numeros, 12, new int[]{5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2})
				&& digitoConfere(numeros, 13, new int[]{6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2});
	}

	// módulo 11 sobre os dígitos anteriores à posição, com os pesos dados
	private static boolean digitoConfere(String numeros, int posicao, int[] pesos) {
		int soma = 0;
		for (int i = 0; i < posicao; i++) {
			soma += (numeros.charAt(i) - '0') * pesos[i];
		}
		int resto = soma % 11;
		return numeros.charAt(posicao) - '0' == (resto < 2 ? 0 : 11 - resto);
	}
}
