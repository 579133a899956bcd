package es.model.stm.types;

/**
 * Substituto da biblioteca da empresa: tipos de cadastro do sistema tributário.
 */
public enum TpCadastroStmType {

	IMOVEL_URBANO(1, "Imóvel Urbano"),
	IMOVEL_RURAL(2, "Imóvel Rural"),
	EMPRESA_DO_MUNICIPIO(3, "Empresa do Município"),
	EMPRESA_FORA(4, "Empresa de Fora"),
	PESSOA_FISICA(5, "Pessoa Física"),
	AUTONOMO(6, "Autônomo");

	private final Integer value;
	private final String description;

	TpCadastroStmType(Integer value, String description) {
		this.value = value;
		this.description = description;
	}

	public Integer getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
