package es.brucutu.model;

/**
 * Substituto da biblioteca da empresa: um arquivo (nome e conteúdo).
 */
public class Arquivo {

	private final String nome;
	private final byte[] conteudo;

	public Arquivo(String nome, byte[] conteudo) {
		this.nome = nome;
		this.conteudo = conteudo;
	}

	public String getNome() {
		return nome;
	}

	public byte[] getConteudo() {
		return conteudo;
	}
}
