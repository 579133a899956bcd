package es.pc.stm.appfarol;

import es.brucutu.utils.TreatString;

import java.util.Locale;

public final class AppFarolNome {

	private AppFarolNome() {
	}

	//Primeiro nome para comparação: primeira palavra do nome completo, sem acentos, em maiúsculas. Nulo, vazio ou só
	//espaços resulta em vazio, não confere com nada.
	public static String primeiroNomeNormalizado(String nome) {
		if(nome == null) {
			return "";
		}
		//U+00a0 (espaço não separável) não é cortado pelo trim()
		String semEspacoInseparavel = nome.replace('\u00A0', ' ').trim();
		if(semEspacoInseparavel.isEmpty()) {
			return "";
		}
		String primeiroToken = semEspacoInseparavel.split("\\s+")[0];
		return TreatString.removeAcentos(primeiroToken).toUpperCase(Locale.ROOT);
	}

	public static boolean primeiroNomeConfere(String nomeCadastro, String primeiroNomeInformado) {
		String informado = primeiroNomeNormalizado(primeiroNomeInformado);
		return !informado.isEmpty() && informado.equals(primeiroNomeNormalizado(nomeCadastro));
	}
}
