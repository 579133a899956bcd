/*
 * Company entry in the listarEmpresas result, holding CNPJ, corporate name and current situation
 * next to the two keys listar uses.
 */
package es.pc.stm.appfarol;

public class EmpresaAppFarolDTO implements CadastroAppFarolDTO {

	private String tpCadastro;

	/**
	 * Duplicate key in listar: when the query returns several entries with the same value, only
	 * the first one survives.
	 */
	private Integer idCadastro;

	/**
	 * Sort key in listar, in ascending order, with null values last, so 7, null, 3 become 3, 7,
	 * null.
	 */
	private Integer nrInscricao;

	private String cnpj;

	private String razaoSocial;

	private String situacaoAtual;

	public String getTpCadastro() {
		return tpCadastro;
	}

	public void setTpCadastro(String tpCadastro) {
		this.tpCadastro = tpCadastro;
	}

	@Override
	public Integer getIdCadastro() {
		return idCadastro;
	}

	public void setIdCadastro(Integer idCadastro) {
		this.idCadastro = idCadastro;
	}

	@Override
	public Integer getNrInscricao() {
		return nrInscricao;
	}

	public void setNrInscricao(Integer nrInscricao) {
		this.nrInscricao = nrInscricao;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getRazaoSocial() {
		return razaoSocial;
	}

	public void setRazaoSocial(String razaoSocial) {
		this.razaoSocial = razaoSocial;
	}

	public String getSituacaoAtual() {
		return situacaoAtual;
	}

	public void setSituacaoAtual(String situacaoAtual) {
		this.situacaoAtual = situacaoAtual;
	}
}
