package es.brucutu.front;

/**
 * Substituto da biblioteca da empresa: uma opção (valor e descrição) de uma lista de seleção.
 */
public class OpcaoParaSelect {

	private final Object valor;
	private final String descricao;

	public OpcaoParaSelect(String valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public OpcaoParaSelect(Integer valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public Object getValor() {
		return valor;
	}

	public String getDescricao() {
		return descricao;
	}
}
