package es.brucutu.front.mensagem;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Substituto da biblioteca da empresa: lista de mensagens (tipo e texto) que vai no JSON com o formulário; as que
 * vêm no JSON recebido são ignoradas.
 */
@JsonIgnoreProperties(value = "mensagens", allowGetters = true)
public class EsMensagens {

	public enum TpMensagem {
		ERRO, AVISO, SUCESSO_POPUP
	}

	public static class Mensagem {

		private final TpMensagem tipo;
		private final String texto;

		public Mensagem(TpMensagem tipo, String texto) {
			this.tipo = tipo;
			this.texto = texto;
		}

		public TpMensagem getTipo() {
			return tipo;
		}

		public String getTexto() {
			return texto;
		}
	}

	private final List<Mensagem> mensagens = new ArrayList<>();

	public List<Mensagem> getMensagens() {
		return mensagens;
	}

	public void adicionarNovoErro(String texto) {
		mensagens.add(new Mensagem(TpMensagem.ERRO, texto));
	}

	public void adicionarNovoErroNaoNulo(String campo) {
		adicionarNovoErro("O campo " + campo + " é obrigatório.");
	}

	public void adicionarNovoSucessoPopup(String texto) {
		mensagens.add(new Mensagem(TpMensagem.SUCESSO_POPUP, texto));
	}

	public boolean contemErro() {
		return mensagens.stream().anyMatch(m -> m.tipo == TpMensagem.ERRO);
	}

	public boolean contemAvisoOuErro() {
		return mensagens.stream().anyMatch(m -> m.tipo != TpMensagem.SUCESSO_POPUP);
	}
}
