package es.model.stm.model;

import es.model.sgpm.model.PessoaModel;
import es.model.stm.interfaces.IModeloDocVistoria;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * Substituto da biblioteca da empresa: licença de vistoria de uma empresa do município ou de um autônomo.
 */
@Entity
public class StmVistoriaModel implements IModeloDocVistoria {

	@Id
	private Integer idVistoria;

	private String nrVistoria;

	private String nrVigilanciaSanitaria;

	private String codAutenticacao;

	private Date dtVistoria;

	private Date dtValidadeVistoria;

	@ManyToOne
	@JoinColumn(name = "idEmpresa")
	private StmEmpresaModel empresa;

	@ManyToOne
	@JoinColumn(name = "idAutonomo")
	private StmAutonomoModel autonomo;

	@Override
	public String getNrVistoria() {
		return nrVistoria;
	}

	@Override
	public String getNrVigilanciaSanitaria() {
		return nrVigilanciaSanitaria;
	}

	/** A pessoa jurídica da empresa ou, na licença de autônomo, a pessoa física. */
	@Override
	public PessoaModel getPessoa() {
		return empresa != null ? empresa.getPessoaJuridica() : autonomo.getPessoaFisica();
	}

	@Override
	public Date getDtVistoria() {
		return dtVistoria;
	}

	@Override
	public Date getDtValidadeVistoria() {
		return dtValidadeVistoria;
	}
}
